package com.dradenor.app.activity;

// TEMP placeholder until issue 3 lands.
public class PromotionDetailsActivity extends android.app.Activity {}
