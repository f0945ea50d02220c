// Replacement for FancyCoverFlow's FancyCoverFlowAdapter (renamed package com.dalong.francyconverflow, not served):
// a BaseAdapter whose items come from getCoverFlowItem.
package com.dalong.francyconverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }
}
