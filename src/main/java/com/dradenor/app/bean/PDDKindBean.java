package com.dradenor.app.bean;

/**
 * A PDD goods category; SearchActivity2 only names it as a type.
 */
public class PDDKindBean {
}
