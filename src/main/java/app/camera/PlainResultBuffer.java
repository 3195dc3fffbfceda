package app.camera;

import binarizer.DecodeStage;

import decoding.Decoder;
import decoding.DecoderConfig;
import decoding.Frame;
import decoding.FrameAdapter;

/**
 * Unlike the base class, this always decodes through a FrameAdapter wrapped around the frame.
 */
public final class PlainResultBuffer extends ResultBuffer {
    @Override
    public final Decoder createDecoder(Frame frame) {
        return new Decoder(new DecodeStage(new FrameAdapter(frame)));
    }

    public PlainResultBuffer(DecoderConfig decoderConfig) {
        super(decoderConfig);
    }
}
