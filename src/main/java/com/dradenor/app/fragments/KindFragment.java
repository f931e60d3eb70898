/*
 * Shows the category tree. Top categories fetched from the category endpoint fill a list in the
 * left column, and a vertical pager holds one three-column grid of child categories per top
 * category. Tapping a top category moves the pager to the page at the same position, and tapping a
 * child opens the search screen with the child's name. The left adapter and the pager share the
 * cats list, so lazyload replaces its contents and notifies both. Tapping the title opens the
 * search screen with no keyword.
 */
package com.dradenor.app.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradenor.app.R;
import com.dradenor.app.activity.SearchActivity2;
import com.dradenor.app.adapter.DouKindAdapter;
import com.dradenor.app.adapter.IndexCatAdapter;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.bean.Response;
import com.dradenor.app.bean.ShopTabsChildBean;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.utils.VerticalViewPager;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories: the top ones down the left, and a page of each one's child categories; a child
 * searches its name.
 */
public class KindFragment extends BaseLazyFragment {
    @BindView(R.id.ver_ll)
    LinearLayout verLl;
    @BindView(R.id.ver_page)
    VerticalViewPager verPage;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    Unbinder unbinder;
    /**
     * Backs both the left list and the pager's page count, so it is filled in place.
     */
    private final List<ShopTabsChildBean> cats = new ArrayList<>();
    private IndexCatAdapter catAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kind, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The left list is built in code and added to verLl, filling it.
        RecyclerView catList = new RecyclerView(getActivity());
        catList.setLayoutManager(new LinearLayoutManager(getActivity()));
        catAdapter = new IndexCatAdapter(R.layout.item_index_cat, cats);
        catList.setAdapter(catAdapter);
        verLl.addView(catList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Positions line up because both the list and the pager index cats.
                verPage.setCurrentItem(position);
            }
        });
        verPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per top category; 0 until the data arrives.
                return cats.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                // instantiateItem returns the grid view itself, so the page key is compared with
                // the view.
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The children are read from cats at the time the page is built.
                final List<ShopTabsChildBean> children = cats.get(position).getChild();
                GridView grid = new GridView(getActivity());
                grid.setNumColumns(3);
                grid.setAdapter(new DouKindAdapter(getActivity(), R.layout.item_dou_kind, children));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                        Bundle bundle = new Bundle();
                        // The child's name is passed as the search keyword.
                        bundle.putString("keyword", children.get(i).getName());
                        openActivity(SearchActivity2.class, bundle);
                    }
                });
                // The page is added to the container here, and destroyItem removes it.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void lazyload() {
        HttpUtils.post("https://api.shop.example/app.php?c=Goods&a=getCategory", null, new onOKJsonHttpResponseHandler<List<ShopTabsChildBean>>(new TypeToken<Response<List<ShopTabsChildBean>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<ShopTabsChildBean>> response) {
                // On a failed response the categories already shown stay.
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    return;
                }
                cats.clear();
                cats.addAll(response.getData());
                catAdapter.notifyDataSetChanged();
                // The view may have been unbound by the time the response arrives.
                if (verPage != null) {
                    verPage.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        // No bundle is passed, so the search screen opens without a keyword.
        openActivity(SearchActivity2.class);
    }
}
