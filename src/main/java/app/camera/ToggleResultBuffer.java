package app.camera;

import binarizer.DecodeStage;

import decoding.Decoder;
import decoding.DecoderConfig;
import decoding.Frame;
import decoding.FrameAdapter;

/**
 * Alternates decoders on each call, starting direct: calls 1, 2 and 3 give direct, adapted,
 * direct. The flag is unsynchronized.
 */
public final class ToggleResultBuffer extends ResultBuffer {
    public boolean alternate;

    @Override
    public final Decoder createDecoder(Frame frame) {
        if (this.alternate) {
            this.alternate = false;
            return new Decoder(new DecodeStage(new FrameAdapter(frame)));
        }
        this.alternate = true;
        return new Decoder(new DecodeStage(frame));
    }

    public ToggleResultBuffer(DecoderConfig decoderConfig) {
        super(decoderConfig);
    }
}
