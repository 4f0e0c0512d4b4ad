// Stand-in for ExoPlayer, which no registry here serves: the app only declares a field of this type.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
