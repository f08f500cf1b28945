/*
 * Shows one category of an icon pack as a grid of tinted images and reports the tapped icon to a
 * listener. The caller creates the fragment and sets category and, optionally, the listener.
 * onCreateView then binds the grid, restores category from saved state when needed and builds the
 * adapter, which resolves one drawable per configured icon name. A tap passes that item's drawable
 * resource id, as a decimal string, to OnIconSelectedListener.
 */
package com.galdanex.core.view.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class IconPackGridViewFragment extends Fragment {

    @Bind(R.id.gridviewIconPack) GridView gridView;
    private IconPackItemAdapter adapter;
    private OnIconSelectedListener onIconSelectedListener;
    /**
     * Chooses which Config entries the adapter reads. It is saved under the key "category" because
     * newInstance puts nothing in the fragment's arguments.
     */
    private String category;

    public void setOnIconSelectedListener(OnIconSelectedListener onIconSelectedListener) {
        this.onIconSelectedListener = onIconSelectedListener;
    }

    public interface OnIconSelectedListener {
        void onIconSelected(String resId);
    }

    public static IconPackGridViewFragment newInstance() {
        IconPackGridViewFragment fragment = new IconPackGridViewFragment();
        return fragment;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_cal_iconpack, container, false);
        ButterKnife.bind(this, root);
        // Saved state is read only while category is still null, so a value set through
        // setCategory before the view is created takes precedence.
        if(category == null && savedInstanceState != null){
            category = savedInstanceState.getString("category");
        }
        // The adapter builds its whole item list in its constructor from category, so category
        // must already be set here, and a later setCategory does not rebuild the grid.
        adapter = new IconPackItemAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(onIconSelectedListener != null){
                    // The item id is the drawable resource id, so an icon whose resource id is 42
                    // reaches the listener as "42".
                    onIconSelectedListener.onIconSelected(Long.toString(adapter.getItemId(i)));
                }
            }
        });
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category", category);
    }

    private class IconPackItemAdapter extends BaseAdapter{

        private List<Item> items = new ArrayList<>();
        private LayoutInflater inflater;

        private class Item{
            final String name;
            final int resourceId;

            Item(String name, int resourceId){
                this.name = name;
                this.resourceId = resourceId;
            }
        }

        public IconPackItemAdapter(Context context){
            inflater = LayoutInflater.from(context);
            // Loops up to the configured count for the category and takes the i-th name from that
            // category's names array, so the array needs at least that many entries. For category
            // "food" and name "apple", the drawable name is "ic_pack_food_apple".
            for(int i = 0; i < Config.ICONPACK_CONTENT_COUNT.get(category); i++){
                String drawableName = "ic_pack_"+category+"_"+Config.ICONPACK_ICON_NAMES.get(category)[i];
                int resId = CommonHelper.getResourceId(context, drawableName, getActivity().getApplicationContext().getPackageName());
                items.add(new Item(drawableName, resId));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return items.get(i).resourceId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RoundedImageView icon;

            if(view == null){
                view = inflater.inflate(R.layout.iconpack_gridview_item, viewGroup, false);
                // Caches the image view as a tag keyed by its own id, so recycled views skip
                // findViewById.
                view.setTag(R.id.iconItem, view.findViewById(R.id.iconItem));
            }
            icon = (RoundedImageView)view.getTag(R.id.iconItem);
            icon.setImageResource(((Item)getItem(i)).resourceId);
            // Tints the icon with the caldroid_black color; SRC_ATOP keeps the drawable's shape
            // and replaces its colors.
            icon.setColorFilter(CommonHelper.getColor(getContext(), R.color.caldroid_black), PorterDuff.Mode.SRC_ATOP);
            return view;
        }
    }
}
