/*
 * Three roles a gnome can take, each applied through setRole.
 */
package com.example.gnomebuilders.entity;

public enum GnomeRole {
    BUILDER,
    FARMER,
    HUNTER
}
