/*
 * Presents several expandable list adapters as one, laying their groups end to end in the order
 * they sit in the adapters list. Each position-based call walks that list, subtracting each
 * adapter's group count from the position until the position falls inside one adapter, then passes
 * the call to that adapter with the local position. One shared observer is registered on every
 * added adapter and relays its change and invalidation events to the observers of this combined
 * adapter, so the list refreshes when any part changes. Group positions past the combined total
 * reach no adapter and yield defaults (0, null or true).
 */
package ec.com.espol.academicoespol.logica;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import java.util.LinkedList;

public class ExpandableMultiAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by all added adapters; each inner notification is re-sent through this adapter's own
     * notifyDataSetChanged or notifyDataSetInvalidated, so registering or unregistering this one
     * object ties an inner adapter's updates to the combined list.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyDataSetInvalidated();
        }
    };

    /**
     * Order here is display order: the first adapter's groups take combined positions 0 to its
     * count minus one, the next adapter's groups follow, and so on.
     */
    LinkedList<ExpandableListAdapter> adapters = new LinkedList<ExpandableListAdapter>();

    /**
     * Registers the shared observer first, then inserts at index 0 when addTop is set, which moves
     * its groups ahead of all others and shifts every later group position, or appends otherwise;
     * both paths return true because LinkedList.add returns true. Android's Observable refuses to
     * register one observer twice, so adding an adapter already present throws before the list is
     * touched.
     */
    public boolean addAdapter(BaseExpandableListAdapter adapter, boolean addTop){
        boolean status = false;
        adapter.registerDataSetObserver(dataSetObserver);
        if (addTop){
            adapters.add(0, adapter);
            status = true;
        }
        else
            status = adapters.add(adapter);
        return status;
    }

    /**
     * Only an adapter found in the list is unregistered and removed; for any other adapter nothing
     * changes and false is returned. Removing an adapter shifts every group after it down by that
     * adapter's group count.
     */
    public boolean removeAdapter(BaseExpandableListAdapter adapter){
        boolean status = false;
        if (adapters.contains(adapter)){
            adapter.unregisterDataSetObserver(dataSetObserver);
            status = adapters.remove(adapter);
        }
        return status;
    }

    @Override
    public int getGroupCount() {
        int totalCount = 0;
        for (ExpandableListAdapter adapter : adapters){
            totalCount = totalCount + adapter.getGroupCount();
        }
        return totalCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (groupPosition < adapterSize){
                count = adapter.getChildrenCount(groupPosition);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return count;
    }

    /**
     * Defers to the base class rather than to the inner adapters, so every child reports the base
     * type 0 out of a count of 1.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

    @Override
    public Object getGroup(int position) {
        Object group = null;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (position < adapterSize){
                group = adapter.getGroup(position);
                break;
            }
            else position = position - adapterSize;
        }
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (adapterSize <= 0)
                continue;
            if (groupPosition < adapterSize){
                child = adapter.getChild(groupPosition, childPosition);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        long groupId = 0;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (groupPosition < adapterSize){
                groupId = adapter.getGroupId(groupPosition);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long childId = 0;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (adapterSize <= 0)
                continue;
            if (groupPosition < adapterSize){
                childId = adapter.getChildId(groupPosition, childPosition);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return childId;
    }

    @Override
    public boolean hasStableIds() {
        boolean hasStableIds = true;
        for (ExpandableListAdapter adapter : adapters)
            hasStableIds = hasStableIds & adapter.hasStableIds();
        return hasStableIds;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View view, ViewGroup parent) {
        View resultView = null;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (position < adapterSize){
                resultView = adapter.getGroupView(position, isExpanded, view, parent);
                break;
            }
            else position = position - adapterSize;
        }
        return resultView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View resultView = null;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (adapterSize <= 0)
                continue;
            if (groupPosition < adapterSize){
                resultView = adapter.getChildView(groupPosition, childPosition, isLastChild, view, parent);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return resultView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        boolean selectable = true;
        for (ExpandableListAdapter adapter : adapters){
            int adapterSize = adapter.getGroupCount();
            if (adapterSize <= 0)
                continue;
            if (groupPosition < adapterSize){
                selectable = adapter.isChildSelectable(groupPosition, childPosition);
                break;
            }
            else groupPosition = groupPosition - adapterSize;
        }
        return selectable;
    }

    public int getAdaptersCount(){
        return adapters.size();
    }

    /**
     * Returns null for positions at or beyond the number of adapters instead of calling
     * LinkedList.get with them.
     */
    public ExpandableListAdapter getAdapterAt(int position){
        ExpandableListAdapter adapter = null;
        if (position < adapters.size())
            adapter = adapters.get(position);
        return adapter;
    }

    /**
     * Appends like addAdapter(adapter, false) but accepts any ExpandableListAdapter and returns
     * nothing; the same double-registration rule applies.
     */
    public void addAdapter(ExpandableListAdapter adapter) {
        adapter.registerDataSetObserver(dataSetObserver);
        adapters.add(adapter);
    }
}
