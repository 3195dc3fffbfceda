/*
 * Gives typed access to the match resource: an empty-state view and three RecyclerViews for
 * matches, leagues and dates. bind checks the four IDs in order, empty_view first, and builds the
 * binding only if every one resolves. Otherwise it throws, naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of match that the callers use.
 */
public final class MatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  /**
   * matchList, leagueList and dateList share one type, so only the argument order in bind keeps
   * each field on the view with its own ID.
   */
  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final RecyclerView leagueList;

  @NonNull
  public final RecyclerView dateList;

  public MatchBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull RecyclerView matchList, @NonNull RecyclerView leagueList, @NonNull RecyclerView dateList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.matchList = matchList;
    this.leagueList = leagueList;
    this.dateList = dateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_view comes first here, so a tree missing it reports empty_view even when the list
      // IDs are missing too.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.match_list;
      RecyclerView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.league_list;
      RecyclerView leagueList = ViewBindings.findChildViewById(rootView, id);
      if (leagueList == null) {
        break missingId;
      }

      id = R.id.date_list;
      RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      return new MatchBinding((LinearLayout) rootView, emptyView, matchList, leagueList, dateList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
