// Stand-in for the SVGA player (com.opensource.svgaplayer), not served: nothing is parsed or drawn;
// plain interface for the app's code to run.
package com.opensource.svgaplayer;

public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
