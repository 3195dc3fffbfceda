/*
 * Acts as a single context element that also answers list requests; combining, lookup and removal
 * by key go to LiveSettings with this element.
 */
package app.compose;

import androidx.compose.runtime.o_2;

import context.ContextElement;
import context.ContextKey;
import context.ExecutionContext;

import favorites.LiveSettings;


import java.util.List;

import kotlin.collections.EmptyList;

import tokens.KeyToken;

import ui.ListSource;

public final class ProviderElement implements ListSource, ContextElement {
    /**
     * Shared by every instance, so all ProviderElements report the same key.
     */
    public static final KeyToken KEY = new KeyToken(9);
    public final o_2 state;

    public ProviderElement(o_2 state) {
        this.state = state;
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return LiveSettings.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final List listFor(Integer num) {
        // Throws NullPointerException if state is null; otherwise every argument yields the empty
        // list.
        state.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return LiveSettings.plus(this, context);
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // With only one element, folding is a single call of operation on initial and this.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return LiveSettings.get(this, key);
    }

}
