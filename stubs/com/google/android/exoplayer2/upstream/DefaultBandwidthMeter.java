// Stand-in for ExoPlayer, which no registry here serves: the app only creates one of these.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
