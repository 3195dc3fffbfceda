/*
 * Returns, on each apply call, either a new empty collection or counter or a language's full name,
 * depending on kind. Kinds 0 to 4 and the default ignore the String key beyond casting it, so
 * every call yields a fresh, unshared object.
 */
package app.iptv.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import xyz.dortavo.api.entity.LanguageConfigEntity;

public final class CollectionFactory implements Function {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        // Kinds 2 and 4 both give an AtomicLong, and kind 0 and the default both give an
        // ArrayList. An input of the wrong type throws ClassCastException before anything is
        // built.
        switch (kind) {
            case 0: {
                String key = (String) input;
                return new ArrayList();
            }
            case 1: {
                String key = (String) input;
                return new ArrayDeque();
            }
            case 2: {
                String key = (String) input;
                return new AtomicLong();
            }
            case 3: {
                String key = (String) input;
                return new AtomicInteger();
            }
            case 4: {
                String key = (String) input;
                return new AtomicLong();
            }
            case 5: {
                // Kind 5 expects a LanguageConfigEntity, and a null input throws
                // NullPointerException at getFullName.
                LanguageConfigEntity entity = (LanguageConfigEntity) input;
                return entity.getFullName();
            }
            default: {
                String key = (String) input;
                return new ArrayList();
            }
        }
    }
}
