/*
 * Wraps another iterator in one of two modes, set by the constructor used. Built from a plain
 * Iterable (mode 0), it creates the delegate lazily on first use and forwards remove. Built from
 * an i1_2 (mode 1), it takes the iterator of the source's a field at once and rejects remove.
 */
package app.collect;

import com.google.android.gms.internal.atv_ads_framework.i1_2;

import java.util.Iterator;

public final class SwitchingIterator implements Iterator {
    public final int mode;
    public final Iterable source;
    public Iterator delegate;

    public SwitchingIterator(i1_2 source) {
        mode = 1;
        this.source = source;
        this.delegate = source.a.iterator();
    }

    @Override
    public final boolean hasNext(){
        switch (mode){
            case 0:{

                // The delegate is obtained from source only on the first hasNext, next or remove,
                // so constructing this wrapper calls nothing on the Iterable.
                if(this.delegate==null){
                    this.delegate = this.source.iterator();
                }
                return this.delegate.hasNext();
            }

            default:{

                return delegate.hasNext();
            }

        }
    }

    @Override
    public final Object next(){
        switch (mode) {
            case 0: {
                if(this.delegate==null){
                    this.delegate = this.source.iterator();
                }
                return this.delegate.next();
            }

            default:{

                return delegate.next();
            }

        }
    }

    public SwitchingIterator(Iterable source) {
        mode = 0;
        this.source = source;
    }

    @Override
    public final void remove(){
        switch (mode) {
            case 0: {
                if(this.delegate==null){
                    this.delegate = this.source.iterator();
                }
                this.delegate.remove();
                break;
            }

            default:{

                throw new UnsupportedOperationException();
            }

        }
    }
}
