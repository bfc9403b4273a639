/*
 * Lazy singleton whose construction creates an UpdateDemo folder at the root of external storage
 * when it is missing. getInstance uses double-checked locking on a volatile field, so it builds
 * the instance only once.
 */
package update;

import android.os.Environment;

import java.io.File;

//获取更新文件Apk的存储路径
public class UpdateDirectory {

    //存放更新文件的文件夹路径
    public UpdateDirectory(){
        //将更新文件存放在UpdateDemo文件夹中，这个文件内存放所有更新文件
        File appDir = new File(Environment.getExternalStorageDirectory(), "UpdateDemo");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        appDir.getPath();
    }

    public static volatile UpdateDirectory instance = null;

    // 单例：首次获取时创建存放目录
    public static UpdateDirectory getInstance() {
        if (instance == null) {
            synchronized (UpdateDirectory.class) {
                if (instance == null) {
                    instance = new UpdateDirectory();
                }
            }
        }
        return instance;
    }

}
