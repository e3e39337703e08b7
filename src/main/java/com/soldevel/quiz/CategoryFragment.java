/*
 * Builds the home screen: a two-column grid of categories from QuizRepository, topped by a
 * full-width header row that holds a settings button. onCreateView creates the adapter and a
 * GridLayoutManager whose span lookup asks the adapter for each position's view type, attaches
 * both to the grid, and then installs the header. From onCreate to onDestroy a receiver for
 * "app_premium_bought" stays registered on the host activity. Each broadcast posts a full adapter
 * refresh to the main thread, so every tile's premium banner is re-evaluated.
 */
package com.soldevel.quiz;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.soldevel.quiz.mania.R;

import java.util.List;

public class CategoryFragment extends Fragment implements View.OnClickListener
{
    private RecyclerView categoryGrid;

    public interface CategoryListener {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof CategoryListener) {
            CategoryListener listener = (CategoryListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The receiver is registered on the activity, so onDestroy must unregister it from that
        // same activity.
        IntentFilter filter = new IntentFilter("app_premium_bought");
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, hence the version check; the flag
        // keeps broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        categories = QuizRepository.getInstance().getCategories();

        adapter = new CategoryAdapter(getActivity(), categories);

        categoryGrid = root.findViewById(R.id.categoryGrid);

        // The grid has two columns; the span lookup gives the header every span and each category
        // one, so the header fills the top row and the tiles pair up beneath it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                if (itemType == CategoryAdapter.HEADER_ITEM) {
                    return layoutManager.getSpanCount();
                }

                return 1;
            }
        });

        categoryGrid.setLayoutManager(layoutManager);
        categoryGrid.setAdapter(adapter);

        // The header is added after setAdapter, so the insert notification from setHeaderView
        // reaches an attached grid.
        addHeader(categoryGrid);

        return root;
    }

    /**
     * Inflates home_header with listView as the parent only for its layout params; attachToRoot is
     * false because the adapter places the view as row 0.
     */
    private void addHeader(RecyclerView listView) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.home_header, listView, false);

        settingsButton = headerView.findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        adapter.setHeaderView(headerView);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v)
    {
        int buttonId = v.getId();
        // Only the header's settings button is routed here; it opens SettingsActivity and logs the
        // click.
        if (buttonId == R.id.settings) {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);

            AppUtils.logEvent("Home_Settings_Clicked");
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration made in onCreate.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    private List<Category> categories;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Posting to the main looper keeps the adapter refresh on the UI thread.
            // notifyDataSetChanged rebinds every row, so the banners re-read isPremiumBought.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    private ImageView settingsButton;
    /**
     * Package-private and referenced from inside the span lookup, which asks it for the full span
     * count.
     */
    GridLayoutManager layoutManager;
    private CategoryAdapter adapter;
}
