package com.alrerix.alrerix.util;

import android.content.Context;

import com.alrerix.alrerix.core.AppConfig;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * Builds the TransferUtility that uploads supporting files to and downloads company logos from
 * the S3 store named in AppConfig.
 */
public class S3Util {

    public TransferUtility getTransferUtility(Context context) {
        Context appContext = context.getApplicationContext();
        // Transfers wait for this handler, which watches the network.
        TransferNetworkLossHandler.getInstance(appContext);

        AmazonS3Client s3Client = new AmazonS3Client(
                new BasicAWSCredentials(AppConfig.S3_ACCESS_KEY, AppConfig.S3_SECRET_KEY),
                Region.getRegion(Regions.AP_SOUTHEAST_1));
        s3Client.setEndpoint(AppConfig.S3_ENDPOINT);
        // Keys are addressed as <endpoint>/<bucket>/<key>, so the endpoint can be any host.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());

        return TransferUtility.builder()
                .context(appContext)
                .s3Client(s3Client)
                .defaultBucket(AppConfig.S3_BUCKET)
                .build();
    }
}
