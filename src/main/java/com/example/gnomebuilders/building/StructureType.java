/*
 * Shape choices that BuildManager's footprint constructor maps to its generate methods.
 */
package com.example.gnomebuilders.building;

public enum StructureType {
    SMALL_HOUSE,
    LARGE_HOUSE,
    FORTRESS,
    COTTAGE,
    WORKSHOP,
    MANOR
}
