/*
 * Three axes that next() cycles X to Y to Z to X, printed by name.
 */
package com.obnevik.axislock.dataclasses;

public enum Axis {
    X, Y, Z;

    public Axis next() {
        return switch (this) {
            case X -> Y;
            case Y -> Z;
            case Z -> X;
        };
    }

    @Override
    public String toString() {
        return name();
    }
}
