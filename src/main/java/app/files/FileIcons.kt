package app.files

/** The file icons stand in package fileicons; the upload cells name them here. */
typealias FileIcons = fileicons.FileIcons
