/*
 * Presents a window of a backing list without copying elements. Each index is shifted by offset
 * and bounded by a size fixed at construction.
 */
package list;

import java.util.List;
import java.util.Objects;

import kotlin.collections.AbstractList;

public final class SubListView extends AbstractList {
   public final List source;
   public final int offset;
   public final int size;

   public SubListView(List source, int offset, int end) {
      this.source = source;
      this.offset = offset;
      // Requires 0 <= offset <= end <= source.size(), so size is never negative.
      Objects.checkFromToIndex(this.offset, end, source.size());
      this.size = end - this.offset;
   }

   @Override
   public final Object get(int index) {
      Objects.checkIndex(index, this.getSize());
      return this.source.get(this.offset + index);
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      Objects.checkFromToIndex(fromIndex, toIndex, this.getSize());
      List source = this.source;
      int offset = this.offset;
      // Nested views point straight at the original source; for example, offset 2 with subList(1,
      // 3) gives a view with offset 3 and end 5.
      return new SubListView(source, fromIndex + offset, offset + toIndex);
   }
}
