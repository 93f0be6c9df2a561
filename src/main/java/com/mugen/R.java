package com.mugen;

public final class R {
    public static final class attr {
        /**  RecyclerView性能管理类名称 
         */
        public static final int layoutManager=0x7f0100c8;
        /** 格网子项个数 
         */
        public static final int spanCount=0x7f0100c9;
        /**  反向设置 
         */
        public static final int reverseLayout=0x7f0100ca;
        /**  个列表的顶端显示 
         */
        public static final int stackFromEnd=0x7f0100cb;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0800a0;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f0d0005;
    }
    public static final class styleable {
        /**  
        Attributes that can be used with a RecyclerView.
            <p>Includes the following attributes:</p>
            <table>
            <colgroup align="left" />
            <colgroup align="left" />
            <tr><th>Attribute</th><th>Description</th></tr>
            <tr><td><code>{@link #RecyclerView_android_orientation com.melbetor.library.R.attr#orientation}</code></td><td></td></tr>
            <tr><td><code>{@link #RecyclerView_layoutManager com.melbetor.library.R.attr#layoutManager}</code></td><td>性能管理类名称</td></tr>
            <tr><td><code>{@link #RecyclerView_reverseLayout com.melbetor.library.R.attr#reverseLayout}</code></td><td>反向设置</td></tr>
            <tr><td><code>{@link #RecyclerView_spanCount com.melbetor.library.R.attr#spanCount}</code></td><td>格网子项个数</td></tr>
            <tr><td><code>{@link #RecyclerView_stackFromEnd com.melbetor.library.R.attr#stackFromEnd}</code></td><td>个列表的顶端显示</td></tr>
            </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca,
            0x7f0100cb
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name android:orientation

         */
        public static final int RecyclerView_android_orientation = 0;
        /**  RecyclerView性能管理类名称 

  <p>This symbol is the offset where the {@link com.melbetor.library.R.attr#layoutManager}
  attribute's value can be found in the {@link #RecyclerView} array.


  @attr description
         */
        public static final int RecyclerView_layoutManager = 1;
        /**  反向设置 
  <p>This symbol is the offset where the {@link com.melbetor.library.R.attr#reverseLayout}
  attribute's value can be found in the {@link #RecyclerView} array.


  @attr description
         */
        public static final int RecyclerView_reverseLayout = 3;
        /**  格网子项个数 
  <p>This symbol is the offset where the {@link com.melbetor.library.R.attr#spanCount}
  attribute's value can be found in the {@link #RecyclerView} array.


  @attr description
         */
        public static final int RecyclerView_spanCount = 2;
        /**  个列表的顶端显示 
  <p>This symbol is the offset where the {@link com.melbetor.library.R.attr#stackFromEnd}
  attribute's value can be found in the {@link #RecyclerView} array.


  @attr description
         */
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
