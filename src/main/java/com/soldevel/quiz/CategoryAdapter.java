/*
 * Feeds a RecyclerView with an optional header row followed by one tile per Category in the list
 * it was given. Once a header view is set, position 0 belongs to the header and each later
 * position is shifted back by one to reach its category; getItemCount, getItemViewType and
 * toCategoryIndex all apply that offset. Binding a tile shows the category icon and sets the
 * premium banner's visibility. It also attaches a click handler that either opens PremiumActivity
 * or pushes a QuestionFragment onto the host activity's fragment back stack.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.soldevel.quiz.mania.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor stores the caller's list itself, so later changes to it appear only after a
     * notify call, such as the full refresh sent by CategoryFragment's receiver.
     */
    private List<Category> categories;
    private Activity activity;

    public CategoryAdapter(Activity activity, List<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    /**
     * Maps a holder's layout position to an index in categories. With a header, layout position 3
     * becomes index 2; without one, position and index are equal.
     */
    public int toCategoryIndex(RecyclerView.ViewHolder holder) {
        int index = holder.getLayoutPosition();

        if (headerView != null) {
            --index;
        }

        return index;
    }

    public void setHeaderView(View view) {
        this.headerView = view;

        // Reports the header as a row inserted at position 0, so the existing tiles shift down
        // instead of the whole list being rebound.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header: 6 categories plus a header give 7 rows.
        return headerView == null ? categories.size() : categories.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return CATEGORY_ITEM;
        }

        // Only position 0 is HEADER_ITEM once a header exists; CategoryFragment's span lookup
        // reads this to stretch that row across the grid.
        return position == 0 ? HEADER_ITEM : CATEGORY_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        // The header row brings its own inflated content, so there is nothing to bind.
        if (viewType == HEADER_ITEM) {
            return;
        }

        final int categoryIndex = toCategoryIndex(holder);
        final Category category = categories.get(categoryIndex);

        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // The background is a category's icon here and carries the click handler below, so
            // each rebind replaces the handler with one for the newly bound category.
            viewHolder.background.setImageResource(category.getIconRes());

            // The banner shows only for a locked category while premium is not bought; INVISIBLE
            // keeps its space in the tile.
            if (category.isLocked() && !AppUtils.isPremiumBought()) {
                viewHolder.premiumBanner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.premiumBanner.setVisibility(View.INVISIBLE);
            }

            viewHolder.background.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AppUtils.logEvent("Category_Clicked", "category", category.getKey());

                    // The premium check is repeated at click time because a purchase may have
                    // completed after this row was bound.
                    if (category.isLocked() && !AppUtils.isPremiumBought()) {
                        AppUtils.logEvent("Premium_Category_Clicked");

                        Intent intent = new Intent(activity, PremiumActivity.class);
                        activity.startActivity(intent);

                        AppUtils.logEvent("Premium_Promote_View_Shown");
                        return;
                    }

                    QuestionFragment fragment = new QuestionFragment();
                    fragment.setCategory(category);
                    FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out, R.animator.slide_left_in, R.animator.slide_right_out);
                    transaction.replace(R.id.mainLayout, fragment);
                    transaction.addToBackStack("Question");
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, at the cost of the change being dropped if that state is
                    // later restored.
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The header type wraps the single shared headerView; every other row inflates a fresh
        // category_item.
        if (headerView != null && viewType == HEADER_ITEM) {
            return new CategoryViewHolder(headerView);
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.category_item, parent, false);

        return new CategoryViewHolder(view);
    }

    /**
     * HEADER_ITEM is package-visible so CategoryFragment's span lookup can compare view types
     * against it.
     */
    static final int HEADER_ITEM = 0;
    private static final int CATEGORY_ITEM = 1;

    private View headerView;

    class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        ImageView background;
        ImageView premiumBanner;

        public CategoryViewHolder(View view) {
            super(view);

            // the header view has no category images
            if (view == headerView) {
                return;
            }

            // Only category rows look up these images; header holders leave both null, which is
            // why onBindViewHolder returns early for the header.
            background = view.findViewById(R.id.bg);
            premiumBanner = view.findViewById(R.id.premium_banner);
        }
    }
}
