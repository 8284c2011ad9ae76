/*
 * Wires the five views of a theme research row into ThemeListAdapter.MyViewHolder and releases
 * them: title, total score, acquired score, grade and state image. The constructor assigns each
 * field by looking up its id in the row view. unbind nulls every field and drops the holder.
 */
package com.zl.yx.research.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.MyViewHolder target;

  @UiThread
  public ThemeListAdapter$MyViewHolder_ViewBinding(ThemeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.themeResearchTitle = Utils.findRequiredViewAsType(source, R.id.theme_research_title, "field 'themeResearchTitle'", TextView.class);
    target.themeResearchScore = Utils.findRequiredViewAsType(source, R.id.theme_research_score, "field 'themeResearchScore'", TextView.class);
    target.themeResearchScoreAcquired = Utils.findRequiredViewAsType(source, R.id.theme_research_score_acquired, "field 'themeResearchScoreAcquired'", TextView.class);
    target.themeResearchGrade = Utils.findRequiredViewAsType(source, R.id.theme_research_grade, "field 'themeResearchGrade'", TextView.class);
    // The state indicator is an ImageView. A missing id or another view type makes the lookup
    // throw IllegalStateException with the quoted field name.
    target.themeResearchState = Utils.findRequiredViewAsType(source, R.id.theme_research_state, "field 'themeResearchState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.MyViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeResearchTitle = null;
    target.themeResearchScore = null;
    target.themeResearchScoreAcquired = null;
    target.themeResearchGrade = null;
    target.themeResearchState = null;
  }
}
