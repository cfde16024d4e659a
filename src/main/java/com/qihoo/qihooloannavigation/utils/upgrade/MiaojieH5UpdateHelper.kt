package com.qihoo.qihooloannavigation.utils.upgrade

import io.reactivex.Observable

interface MiaojieH5UpdateHelper {
    /**
     * Installs the package built into the app when it is newer than the installed one, then a newer
     * package from the server if there is one (the home page is loaded again after that); emits
     * whether a package was installed.
     */
    fun updateH5(): Observable<Boolean>
}
