/*
 * Groups an access key pair and session token with a bucket name, endpoint and region.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes and decodes it by these property names.
 */
@Serializable
data class TempCredential(
    val accessKeyId: String,
    val bucketName: String,
    val endpoint: String,
    val region: String,
    val secretAccessKey: String,
    val sessionToken: String,
)
