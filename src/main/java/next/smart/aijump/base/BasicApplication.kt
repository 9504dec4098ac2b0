/*
 * Application that stores itself in a companion field during onCreate, so getAppContext and
 * getInstance work anywhere after that. Calling either one earlier throws, because the field is
 * lateinit. Toast and launch-manager setup run in a coroutine, so they may finish after onCreate
 * returns.
 */
package next.smart.aijump.base

import android.app.Application
import android.content.Context
import com.hjq.toast.Toaster
import com.dravitro.vision.detect.launch.LaunchManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BasicApplication : Application(){

    companion object {

        private lateinit var instance: BasicApplication


        fun getAppContext(): Context {
            return instance.applicationContext
        }

        fun getInstance(): BasicApplication {
            return instance
        }
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        GlobalScope.launch {
            Toaster.init(instance)
            LaunchManager.INSTANCE.initialize(instance)
        }

    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
