// Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec), only as far as the saved-data views need it:
// a value to plain data and back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object data);

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object data) { return decoder.apply(data); }
        };
    }
}
