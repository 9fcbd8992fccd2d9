package reporting

import app.crash.CrashProxy

/**
 * Writes breadcrumbs for crash reports through the crash proxy.
 */
class CrashLogger(val crashProxy: CrashProxy)
