/*
 * Contract for objects that examine and consume data from an ExtractorInput. sniff only reports
 * whether the input is accepted. read takes the input together with a SeekPosition and returns an
 * int. Output goes to the ExtractorSink passed to init. Since seek and release take no input,
 * implementations must keep that sink and any read state between calls.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public interface Extractor {
    /**
     * Declares each data-source exception type separately, alongside EOFException and
     * InterruptedIOException, so callers can tell the failure source apart.
     */
    boolean sniff(ExtractorInput extractorInput)
            throws ParserException, AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException;

    /**
     * The Us suffix marks timeUs as microseconds, separate from the long position.
     */
    void seek(long position, long timeUs);

    int read(ExtractorInput extractorInput, SeekPosition seekPosition) throws IOException;

    void init(ExtractorSink output);

    void release();
}
