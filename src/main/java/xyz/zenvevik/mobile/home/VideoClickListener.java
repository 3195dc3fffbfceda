/*
 * Click listener that passes its video to the owning adapter's openDetail.
 */
package xyz.zenvevik.mobile.home;

import android.view.View;

import xyz.dortavo.api.entity.VideoInfoEntity;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeAdapter owner;
    public final VideoInfoEntity entity;

    public VideoClickListener(HomeAdapter owner, VideoInfoEntity entity, int kind) {
this.kind = kind;
this.owner = owner;
this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
// Both branches call openDetail with the same entity, so kind does not change the result.
switch (kind) {
  case 0: {
        this.owner.openDetail(this.entity);
                break;
  }
  default: {
        this.owner.openDetail(this.entity);
                break;
  }
}
    }
}
