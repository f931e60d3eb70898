package com.dradenor.app.fragments;

// TEMP placeholder until issue 5 lands.
public class JdSearchFragment extends android.support.v4.app.Fragment {
    public void setRefresh(String keyword) {}
}
