/*
 * A base RecyclerView adapter that uses its list only for the item count and leaves binding each
 * row to a subclass's two-argument onBindViewHolder. onCreateViewHolder inflates either the fixed
 * layout or, when a view type provider is set, the layout named by the view type. It then attaches
 * whatever click listeners are set at that moment. Binding goes through bindWithPayloads. Rows
 * reach their child views through ItemViewHolder.findView, which caches each lookup per holder.
 */
package com.prirafen.whisper.gental.listrecycleadapt;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Read here only for its size in getItemCount; changes to this list show only after the
     * adapter is notified.
     */
    private final List<?> items;
    /**
     * Inflated for every row while no view type provider is set.
     */
    private int layoutId;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private ItemViewTypeProvider viewTypeProvider;

    protected BaseRecyclerAdapter(List<?> items, int layoutId) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Listeners are attached once, when the holder is created, so a listener set after holders
     * exist reaches only holders inflated later.
     */
    private void bindClickListeners(final ItemViewHolder holder) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it follows moves; it
                    // can be RecyclerView.NO_POSITION while the row is being removed.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Called from onCreateViewHolder; it is final so every holder gets the click wiring.
     */
    public final ItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // With a view type provider, the view type is the layout resource to inflate.
        int resId = viewTypeProvider == null ? layoutId : viewType;
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        bindClickListeners(itemViewHolder);
        return itemViewHolder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setViewTypeProvider(ItemViewTypeProvider viewTypeProvider) {
        this.viewTypeProvider = viewTypeProvider;
    }

    /**
     * Only a full rebind, signalled by an empty payload list, is handled here: it forwards to the
     * two-argument onBindViewHolder, which stays abstract for subclasses. With a non-empty payload
     * list nothing is bound.
     */
    public void bindWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With a provider set, its value is both the view type and the layout id inflated for it,
        // so it must return a layout resource. Without one, every row has the default type 0.
        return viewTypeProvider == null ? super.getItemViewType(position) : viewTypeProvider.viewTypeFor(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps a view id to its child view, so a recycled row does not search its view tree again
         * on each bind.
         */
        private SparseArray<View> viewCache = new SparseArray<>();

        private ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A miss stores null, so an id that is absent from the layout is searched again on every
         * call. The cast to T is unchecked; a wrong type fails with ClassCastException where the
         * result is assigned.
         */
        public <T extends View> T findView(int resId) {
            View view = viewCache.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                viewCache.put(resId, view);
            }
            return (T) view;
        }

    }

    public interface ItemViewTypeProvider {
        int viewTypeFor(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
