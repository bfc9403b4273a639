package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.entity.LoanInfo;

import app.adapter.ConvertDelegateAdapter;
import app.adapter.LoanAdapter;
import app.adapter.SpinnerAdapter;
import app.ui.ids.ViewIds;
import ext.listadapter.library.adapter.base.helper.LoadMoreHelper;
import ext.listadapter.library.adapter.base.helper.LoadMoreRetryListener;
import ext.listadapter.library.adapter.base.loadmore.DefaultLoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the list parts: the quick adapter's rows and clicks, the loan card, load-more helper and view. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static LoanInfo loan(String name, String label) {
        LoanInfo info = new LoanInfo();
        info.setTextProName(name);
        info.setLabel(label);
        info.setMinAmount(500);
        info.setMaxAmount(20000);
        info.setInterestRate("0.05");
        info.setTextData("3");
        info.setTextProLogo("logo.png");
        return info;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView listOf(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void quickAdapterRowsClicksAndLoanCard() {
        LoanAdapter loans = new LoanAdapter();
        RecyclerView list = listOf(loans);
        loans.addHeaderView(new TextView(ctx));
        loans.addFooterView(new TextView(ctx));
        loans.setNewData(new ArrayList<>(Arrays.asList(loan("钱包借", ""), loan("速易花", "低息"))));
        assertEquals(4, list.getChildCount());
        View first = list.getChildAt(1);
        assertEquals("钱包借", text(first, R.id.tvAppName));
        assertEquals(View.GONE, first.findViewById(R.id.tvLabel).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tvLabel).getVisibility());
        assertEquals("500-20,000", text(first, R.id.tvMoney));
        assertEquals("0.05%月利率", text(first, R.id.tvRate));
        assertEquals("3分钟放款", text(first, R.id.tvTime));
        List<Object> clicked = new ArrayList<>();
        loans.setOnItemClickListener((a, v, position) -> clicked.add(a.data.get(position)));
        list.getChildAt(2).performClick();                        // data position 1 (header not counted)
        list.getChildAt(3).performClick();                        // the footer is no item
        assertEquals(1, clicked.size());
        assertEquals("速易花", ((LoanInfo) clicked.get(0)).getTextProName());
        loans.setNewData(null);
        assertEquals(2, list.getChildCount());

        SpinnerAdapter spinner = new SpinnerAdapter(ctx);
        assertEquals(0, spinner.getCount());
        spinner.items = Arrays.asList("x", "y");
        assertEquals(View.VISIBLE, spinner.getView(0, null, null).findViewById(R.id.line_common).getVisibility());
        View last = spinner.getView(1, spinner.getView(0, null, null), null);
        assertEquals("y", text(last, R.id.textViewCustom));
        assertEquals(View.GONE, last.findViewById(R.id.line_common).getVisibility());
    }

    @Test
    public void loadMoreHelperRules() {
        ConvertDelegateAdapter<String> adapter = new ConvertDelegateAdapter<>(R.layout.layout_one_textview, null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) rows.add("r" + i);
        adapter.setNewData(rows);
        adapter.addHeaderView(new TextView(ctx));
        LoadMoreHelper helper = new LoadMoreHelper();
        helper.adapter = adapter;
        int[] asked = {0};
        assertFalse(helper.canLoadMore());                        // no listener yet
        helper.setOnLoadMoreListener(() -> asked[0]++);
        assertTrue(helper.canLoadMore());
        assertEquals(LoadMoreStatus.Complete, helper.loadMoreStatus);
        assertEquals(21, helper.getLoadMoreItemCount());
        adapter.addFooterView(new TextView(ctx));
        assertEquals(22, helper.getLoadMoreItemCount());

        helper.enableScrollLoad = true;
        helper.autoLoadMore = true;
        helper.preloadItemCount = 3;
        helper.onScrolled(18);                                    // 22 rows: the window starts at 19
        assertEquals(0, asked[0]);
        helper.onScrolled(19);
        assertEquals(1, asked[0]);
        assertEquals(LoadMoreStatus.Loading, helper.loadMoreStatus);
        helper.onScrolled(21);
        helper.showLoading();
        assertEquals(1, asked[0]);                                // one load at a time

        LoadMoreRetryListener retry = new LoadMoreRetryListener(helper);
        helper.loadMoreStatus = LoadMoreStatus.End;
        retry.onClick(null);
        assertEquals(1, asked[0]);
        helper.loadMoreStatus = LoadMoreStatus.Fail;
        retry.onClick(null);
        assertEquals(2, asked[0]);

        helper.setLoadMoreEnabled(false);
        assertFalse(helper.canLoadMore());
        helper.setLoadMoreEnabled(true);
        adapter.setNewData(null);
        assertFalse(helper.canLoadMore());                        // an empty list never loads more
    }

    @Test
    public void loadMoreViewShowsExactlyOneStatus() {
        FrameLayout row = new FrameLayout(ctx);
        int[] ids = {ViewIds.load_more_loading_view, ViewIds.load_more_load_fail_view,
                ViewIds.load_more_load_complete_view, ViewIds.load_more_load_end_view};
        for (int id : ids) {
            View v = new View(ctx);
            v.setId(id);
            row.addView(v);
        }
        BaseViewHolder holder = new BaseViewHolder(row);
        DefaultLoadMoreView view = new DefaultLoadMoreView();
        LoadMoreStatus[] order = {LoadMoreStatus.Loading, LoadMoreStatus.Fail, LoadMoreStatus.Complete, LoadMoreStatus.End};
        for (int s = 0; s < order.length; s++) {
            view.showStatus(holder, order[s]);
            for (int i = 0; i < ids.length; i++) {
                assertEquals(i == s ? View.VISIBLE : View.GONE, row.findViewById(ids[i]).getVisibility());
            }
        }
    }
}
