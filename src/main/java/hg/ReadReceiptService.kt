package hg

/** The likes service stands in package repository; the reply thread names it here. */
typealias ReadReceiptService = repository.ReadReceiptService
