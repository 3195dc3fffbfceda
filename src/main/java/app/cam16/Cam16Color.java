package app.cam16;

import android.graphics.Color;

import app.color.ColorConverter;

public final class Cam16Color {
    /**
     * aStar and bStar split a log-compressed colorfulness into cosine and sine parts at the hue
     * angle.
     */
    public final float aStar;
    public final float bStar;
    public final float chroma;
    public final float hue;
    public final float lightness;
    /**
     * Never derived from chroma: both factories set it to 1.7*L/(0.007*L+1), so L = 100 gives
     * 170/1.7 = 100 and L = 50 gives 85/1.35, about 63.
     */
    public final float saturation;

    /**
     * Stores the six values as given, with no range checks or hue wrapping.
     */
    public Cam16Color(float hue, float chroma, float lightness, float saturation, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Always reads ViewingConditions.DEFAULT, while toInt takes its conditions as a parameter, so
     * the two only mirror each other when toInt is also passed DEFAULT.
     */
    public static Cam16Color fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Only red, green and blue are read; the alpha byte of argb plays no part in the result.
        float redLinear = ColorSpaceMatrices.linearized(Color.red(argb));
        float greenLinear = ColorSpaceMatrices.linearized(Color.green(argb));
        float blueLinear = ColorSpaceMatrices.linearized(Color.blue(argb));

        // sRGB -> XYZ
        float[][] srgbToXyz = ColorSpaceMatrices.srgbToXyz;
        float[] xRow = srgbToXyz[0];
        float x = xRow[0] * redLinear + xRow[1] * greenLinear + xRow[2] * blueLinear;
        float[] yRow = srgbToXyz[1];
        float y = yRow[0] * redLinear + yRow[1] * greenLinear + yRow[2] * blueLinear;
        float[] zRow = srgbToXyz[2];
        float z = redLinear * zRow[0] + greenLinear * zRow[1] + blueLinear * zRow[2];

        // XYZ -> CAM16 RGB
        float[][] xyzToCam16Rgb = ColorSpaceMatrices.xyzToCam16Rgb;
        float[] rRow = xyzToCam16Rgb[0];
        float rConeResponse = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCam16Rgb[1];
        float gConeResponse = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCam16Rgb[2];
        float bConeResponse = x * bRow[0] + y * bRow[1] + z * bRow[2];

        // Each cone response is scaled by its own discount factor before adaptation.
        float[] rgbDiscount = viewingConditions.rgbDiscount;
        float rDiscounted = rgbDiscount[0] * rConeResponse;
        float gDiscounted = rgbDiscount[1] * gConeResponse;
        float bDiscounted = rgbDiscount[2] * bConeResponse;
        float luminanceFactor = viewingConditions.luminanceFactor;
        // The absolute value is taken here and the sign restored below, because Math.pow of a
        // negative base with exponent 0.42 returns NaN.
        float rAdaptedFactor = (float) Math.pow(Math.abs(rDiscounted) * luminanceFactor / 100.0, 0.42);
        float gAdaptedFactor = (float) Math.pow(Math.abs(gDiscounted) * luminanceFactor / 100.0, 0.42);
        float bAdaptedFactor = (float) Math.pow(Math.abs(bDiscounted) * luminanceFactor / 100.0, 0.42);
        // Compression 400*f/(f+27.13) keeps each response below 400 in magnitude; for example f =
        // 27.13 gives exactly 200.
        float rAdapted = Math.signum(rDiscounted) * 400.0F * rAdaptedFactor / (rAdaptedFactor + 27.13F);
        float gAdapted = Math.signum(gDiscounted) * 400.0F * gAdaptedFactor / (gAdaptedFactor + 27.13F);
        float bAdapted = Math.signum(bDiscounted) * 400.0F * bAdaptedFactor / (bAdaptedFactor + 27.13F);

        // Opponent color dimensions
        double bAdaptedDouble = bAdapted;
        // redGreen = (11R - 12G + B)/11 and yellowBlue = (R + G - 2B)/9, the two opponent axes
        // whose angle becomes the hue.
        float redGreen = (float) (gAdapted * -12.0 + rAdapted * 11.0 + bAdaptedDouble) / 11.0F;
        float yellowBlue = (float) (rAdapted + gAdapted - bAdaptedDouble * 2.0) / 9.0F;
        float gAdaptedTimes20 = gAdapted * 20.0F;
        float denominator = (21.0F * bAdapted + (rAdapted * 20.0F + gAdaptedTimes20)) / 20.0F;
        float achromaticResponse = (rAdapted * 40.0F + gAdaptedTimes20 + bAdapted) / 20.0F;

        // atan2 yields degrees in about -180..180, so the wrap moves hue into 0 up to below 360;
        // for example -90 becomes 270.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float achromatic = achromaticResponse * viewingConditions.brightnessInduction;
        float achromaticWhite = viewingConditions.achromaticWhite;
        float surroundFactor = viewingConditions.surroundFactor;
        // Lightness is 100*(A/Aw)^(c*z), so an achromatic response equal to the white's gives
        // exactly 100.
        float lightness = (float) Math.pow(achromatic / achromaticWhite, viewingConditions.nonlinearity * surroundFactor) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float achromaticWhitePlus4 = achromaticWhite + 4.0F;
        // Hues below 20.14 are shifted by 360 so the eccentricity term is evaluated on the range
        // 20.14 up to 380.14; adding 360 degrees leaves the cosine unchanged.
        float colorfulnessBase = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.chromaticSurround * viewingConditions.chromaticBackgroundInduction
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (denominator + 0.305F);
        // alpha = (1.64 - 0.29^n)^0.73 * t^0.9, and chroma below scales it by sqrt(L/100).
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(colorfulnessBase, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = viewingConditions.fLRoot * chroma;
        Math.sqrt(alpha * surroundFactor / achromaticWhitePlus4);
        // Colorfulness is compressed as ln(1 + 0.0228*M)/0.0228, since 43.85965 is about 1/0.0228;
        // M = 0 gives 0.
        float colorfulnessStar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansDouble = hueRadians;
        float aStar = colorfulnessStar * (float) Math.cos(hueRadiansDouble);
        float bStar = colorfulnessStar * (float) Math.sin(hueRadiansDouble);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }

    /**
     * Inverts fromInt step by step, from chroma and lightness back to adapted responses, cone
     * responses and XYZ.
     */
    public final int toInt(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero lightness sets alpha to 0, which avoids dividing by sqrt(0) and
        // yields a gray.
        if (this.chroma == 0.0d || this.lightness == 0.0d) {
            alpha = 0.0f;
        } else {
            alpha = this.chroma / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        // Undoes the alpha formula of fromInt: divide by (1.64 - 0.29^n)^0.73 and raise to 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eccentricity = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Reverses the lightness exponent by raising L/100 to 1/(c*z).
        float lightnessRoot = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundFactor / viewingConditions.nonlinearity);
        float achromatic = viewingConditions.achromaticWhite * lightnessRoot;
        float p1 = eccentricity * 3846.1538F * viewingConditions.chromaticSurround * viewingConditions.chromaticBackgroundInduction;
        float p2 = achromatic / viewingConditions.brightnessInduction;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma scales the unit hue vector (hueCos, hueSin) so the recovered opponent signals
        // match the requested chroma.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float redGreen = hueCos * gamma;
        float yellowBlue = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // These three linear combinations recover the adapted channel responses from the
        // achromatic term p2 and the two opponent signals.
        float rAdapted = (288.0F * yellowBlue + (451.0F * redGreen + p2Scaled)) / 1403.0F;
        float gAdapted = (p2Scaled - 891.0F * redGreen - 261.0F * yellowBlue) / 1403.0F;
        float bAdapted = (p2Scaled - redGreen * 220.0F - yellowBlue * 6300.0F) / 1403.0F;

        // Undo the nonlinear response compression
        float rBase = (float) Math.max(0.0, Math.abs(rAdapted) * 27.13 / (400.0 - Math.abs(rAdapted)));
        float rSign = Math.signum(rAdapted);
        float scale = 100.0F / viewingConditions.luminanceFactor;
        float rCone = rSign * scale * (float) Math.pow(rBase, 2.380952380952381);
        float gBase = (float) Math.max(0.0, Math.abs(gAdapted) * 27.13 / (400.0 - Math.abs(gAdapted)));
        float gCone = Math.signum(gAdapted) * scale * (float) Math.pow(gBase, 2.380952380952381);
        float bBase = (float) Math.max(0.0, Math.abs(bAdapted) * 27.13 / (400.0 - Math.abs(bAdapted)));
        float bCone = Math.signum(bAdapted) * scale * (float) Math.pow(bBase, 2.380952380952381);

        float[] rgbDiscount = viewingConditions.rgbDiscount;
        // Dividing by the same discount factors undoes the per-channel scaling applied in fromInt.
        float rFinal = rCone / rgbDiscount[0];
        float gFinal = gCone / rgbDiscount[1];
        float bFinal = bCone / rgbDiscount[2];

        // CAM16 RGB -> XYZ
        float[][] cam16RgbToXyz = ColorSpaceMatrices.cam16RgbToXyz;
        float[] xRow = cam16RgbToXyz[0];
        float x = xRow[0] * rFinal + xRow[1] * gFinal + xRow[2] * bFinal;
        float[] yRow = cam16RgbToXyz[1];
        float y = yRow[0] * rFinal + yRow[1] * gFinal + yRow[2] * bFinal;
        float[] zRow = cam16RgbToXyz[2];
        float zPartial = rFinal * zRow[0] + gFinal * zRow[1];
        // The XYZ triple is converted to a packed color by ColorConverter.xyzToArgb.
        return ColorConverter.xyzToArgb(x, y, bFinal * zRow[2] + zPartial);
    }

    /**
     * Uses DEFAULT conditions and keeps hue as given without wrapping; hue 0 yields bStar 0 and
     * aStar equal to the compressed colorfulness.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surroundFactor = viewingConditions.surroundFactor;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float achromaticWhitePlus4 = viewingConditions.achromaticWhite + 4.0F;
        float colorfulness = viewingConditions.fLRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundFactor / achromaticWhitePlus4);
        float colorfulnessStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = colorfulnessStar * (float) Math.cos(hueRadians);
        float bStar = colorfulnessStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), aStar, bStar);
    }
}
