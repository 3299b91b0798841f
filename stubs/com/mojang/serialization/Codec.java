// Stand-in for Mojang's serialization library: a plain marker, nothing is encoded here.
package com.mojang.serialization;

public interface Codec<A> {
}
