/*
 * Configures the season and episode selection dialog once its view binding exists. It fills a
 * TvRecyclerView with a copy of the given episodes, highlights and scrolls to the selected one,
 * and focuses it after a delay. It then wires the season arrow buttons and the list's click and
 * key listener. The current season's index and number live in one-element arrays, so the two arrow
 * listeners and the key listener all read and update the same state.
 */
package app.episode;

import app.sports.ViewTypeAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import androidx.appcompat.app.AlertDialog;
import app.ui.binding.LayoutDialogSelectSeriesBinding;
import updatedialog.CancelClickListener;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class SeasonPickerSetup implements BindingDialogBuilder.DialogSetup {
   public final ItemAndDialogListener state;
   public final PlayerActivity activity;
   public final List episodes;
   public final int selectedIndex;
   public final int season;
   public final ArrayList seasons;
   public final int seriesId;

   public SeasonPickerSetup(ItemAndDialogListener state, PlayerActivity activity, List episodes, int selectedIndex, int season, ArrayList seasons, int seriesId) {
      this.state = state;
      this.activity = activity;
      this.episodes = episodes;
      this.selectedIndex = selectedIndex;
      this.season = season;
      this.seasons = seasons;
      this.seriesId = seriesId;
   }

   @Override
   public final void setup(ViewBinding viewBinding, AlertDialog dialog) {
      LayoutDialogSelectSeriesBinding binding = (LayoutDialogSelectSeriesBinding) viewBinding;
      // Cancelling the dialog reports to state through CancelClickListener with code 2.
      dialog.setOnCancelListener(new CancelClickListener(this.state, 2));
      AppState.getInstance().getClass();

      binding.rvEpisode.setSelectedItemAtCentered(true);
      TvRecyclerView recyclerView = binding.rvEpisode;
      recyclerView.setAnimation(null);
      // The adapter gets its own list, so later clearing and refilling for other seasons leaves
      // this.episodes as passed in.
      ArrayList items = new ArrayList();
      PlayerActivity activity = this.activity;
      ViewTypeAdapter adapter = new ViewTypeAdapter(3, activity, items);
      recyclerView.setAdapter(adapter);
      items.addAll(this.episodes);
      adapter.notifyDataSetChanged();
      // Both the old and the new highlighted rows are redrawn; the bounds checks skip -1 or
      // indices past the end.
      int previous = adapter.selectedPosition;
      adapter.selectedPosition = this.selectedIndex;
      if (previous >= 0 && previous < adapter.getItemCount()) {

         adapter.notifyItemChanged(previous);
      }

      int current = this.selectedIndex;
      if (current >= 0 && current < adapter.getItemCount()) {

         adapter.notifyItemChanged(current);
      }

      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      if (layoutManager != null) {
         // Places the selected row 350 px from the list's start; scrollToPosition is the fallback
         // when there is no LinearLayoutManager.
         layoutManager.scrollToPositionWithOffset(current, 350);
      } else {
         recyclerView.scrollToPosition(current);
      }

      // Focus is requested 500 ms later rather than immediately, after the scroll above has had
      // time to lay out.
      recyclerView.postDelayed(new FocusViewRunnable(binding, current, 1), 500L);
      int[] seasonPosition = new int[]{0};
      int[] seasonValue = new int[]{0};
      seasonValue[0] = this.season;
      // indexOf boxes the int to Integer, so it matches by value; it yields -1 when the season is
      // not in the list.
      seasonPosition[0] = this.seasons.indexOf(seasonValue[0]);
      binding.tvSeason.setText(activity.getString(R.string.season) + " " + seasonValue[0]);

      SeasonUi.updateNavButtons(binding, this.seasons, seasonValue[0]);

      // The two SeasonSwitchListener overloads are chosen by the order of the seasons and
      // seasonValue arguments; both share the same arrays, items list and adapter.
      binding.ivSeasonPre.setOnClickListener(new SeasonSwitchListener(seasonPosition, seasonValue, this.seasons, binding, activity, items, this.seriesId, this.episodes, current, adapter));
      binding.ivSeasonNext.setOnClickListener(new SeasonSwitchListener(seasonPosition, this.seasons, seasonValue, binding, activity, items, this.seriesId, this.episodes, current, adapter));

      // The key listener receives items, the displayed list, as its episodes and the original
      // episodes as its list.
      adapter.setOnItemListener(new SeasonEpisodeKeyListener(items, seasonPosition, seasonValue, this.seasons, binding, activity, this.seriesId, this.episodes, current, adapter, this.state, dialog));
   }
}
