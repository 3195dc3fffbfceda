/*
 * Three survey answers, each holding a locale-style string: es-ES, es-419, or unknown.
 */
package xyz.zenvevik.feature.vod.player;

public enum SpanishAudioSurveyAnswer {
    SPAIN("es-ES"),
    LATIN_AMERICA("es-419"),
    UNKNOWN("unknown");

    final String value;

    SpanishAudioSurveyAnswer(String value) {
        this.value = value;
    }
}
