/*
 * Lets Glide decode animated GIFs from an InputStream by reading the whole stream into a byte
 * array and passing it, wrapped in a ByteBuffer, to the ByteBuffer decoder given to the
 * constructor. handles accepts a stream only when animation is not disabled and the header parsers
 * identify a GIF; decode then buffers and delegates.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A {@link ResourceDecoder} that reads an {@link InputStream} fully into memory and hands the
 * bytes to a {@link ByteBuffer} based GIF decoder.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream,GifDrawable> {
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer,GifDrawable> decoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer,GifDrawable> decoder,
                         ArrayPool arrayPool) {
    this.parsers = parsers;
    this.decoder = decoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    // The option is checked first, so the stream is not read for its header when animation is
    // disabled.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    final byte[] data = inputStreamToBytes(source);
    // null means the stream failed mid-read; it is passed back instead of decoding a partial GIF.
    if (data == null) {
      return null;
    }
    final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return decoder.decode(byteBuffer, width, height, options);
  }

  private static byte[] inputStreamToBytes(InputStream is) {
    // Reads in 16384-byte chunks; the output buffer starts at that size and grows as needed, so
    // the whole stream is held in memory.
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      // The exception is logged only when WARN logging is enabled for this tag, and is otherwise
      // dropped.
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }

      return null;
    }
    return buffer.toByteArray();
  }
}
