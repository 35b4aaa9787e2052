/*
 * Carries one mutable Boolean, isOpen, as a data class with value equality.
 */
package com.norvadex.needou.user.mvp.model.entity

data class ReportStatusBean (
     var isOpen: Boolean,
)
