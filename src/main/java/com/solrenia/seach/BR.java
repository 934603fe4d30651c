package com.solrenia.seach;

/**
 * Ids of the data-binding variables. onClickListener is the only layout variable; the Binding
 * Impls that set it compare against it.
 */
public class BR {
  public static final int _all = 0;

  public static final int onClickListener = 1;
}
