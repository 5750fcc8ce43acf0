/*
 * Abstract content provider base that keeps a separate Boolean flag for each thread.
 */
package com.mivorio.dev859449.app985816;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

  private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();
  
}
