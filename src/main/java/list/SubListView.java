package list;

import java.util.List;

import mf.BaseList;
import vc.ChunkConfig;
import w.IndexedList;

/**
 * A view onto a range of source; reads go through to source.get, so later changes in source show
 * here.
 */
public final class SubListView extends BaseList {
   public final IndexedList source;
   public final int offset;
   public final int size;

   public SubListView(IndexedList source, int offset, int end) {
      this.source = source;
      this.offset = offset;
      // The range is checked against source.size() before size is derived. For example, offset 2
      // and end 5 give size 3.
      ChunkConfig.checkRange(this.offset, end, source.size());
      this.size = end - this.offset;
   }

   @Override
   public final Object get(int index) {
      ChunkConfig.checkIndex(index, this.getSize());
      return this.source.get(this.offset + index);
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      ChunkConfig.checkRange(fromIndex, toIndex, this.getSize());
      IndexedList source = this.source;
      int offset = this.offset;
      // Indices are shifted straight onto source rather than stacking views. From 1 to 3 on offset
      // 2 covers source 3 to 5.
      return new SubListView(source, fromIndex + offset, offset + toIndex);
   }
}
