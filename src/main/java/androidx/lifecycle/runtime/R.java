package androidx.lifecycle.runtime;

/** 由Gradle插件生成的资源键集合。
* 此类包含应用程序中使用的所有资源键
* 以及库依赖项。它像一个类
* 清单中的包名称。
*/
public final class R {
    private R() {
    }

    /**
    * 由Gradle插件为应用程序中的每个资源类型创建。
    */
    public static final class id {
        public static int view_tree_lifecycle_owner=0x7f0903e8;
        private id() {}

    }
}
