// Small working replacement for the missing part of the Curtain guide library: the room left
// around a highlighted view, in dp, the same on every side.
package com.qw.curtain.lib;

public class Padding {

    public final int all;

    public Padding(int all) {
        this.all = all;
    }
}
