// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2.9-era API,
// gone from the served ExoPlayer 2.14.2): its Factory hands on to the served
// ProgressiveMediaSource.Factory, which plays progressive files through extractors.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            this.extractorsFactory = extractorsFactory;
            return this;
        }

        /**
         * Builds a ProgressiveMediaSource, whereas the library's ExtractorMediaSource.Factory
         * returns an ExtractorMediaSource.
         */
        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
