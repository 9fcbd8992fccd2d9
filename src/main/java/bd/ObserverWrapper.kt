package bd

/** The sign-out use case stands in package usecase; the menu view model names it here. */
typealias ObserverWrapper = usecase.LogoutUseCase
