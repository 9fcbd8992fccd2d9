package home

/** A screen that hosts the home dashboard (the home screen), whose toolbar and badges the dashboard resets. */
interface DashboardHost
