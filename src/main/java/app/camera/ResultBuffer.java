package app.camera;

import binarizer.DecodeStage;

import decoding.Decoder;
import decoding.DecoderConfig;
import decoding.Frame;
import decoding.Result;
import decoding.ResultSink;

import java.util.ArrayList;

/**
 * Collects every accepted result in arrival order. The list is unsynchronized, so all accepts and
 * reads must happen on one thread.
 */
public class ResultBuffer implements ResultSink {
    public final ArrayList results = new ArrayList();
    public final DecoderConfig decoder;

    public ResultBuffer(DecoderConfig decoderConfig) {
        this.decoder = decoderConfig;
    }

    @Override
    public final void accept(Result result) {
        this.results.add(result);
    }

    /**
     * The default decoder reads the frame directly, with no adapter.
     */
    public Decoder createDecoder(Frame frame) {
        return new Decoder(new DecodeStage(frame));
    }
}
