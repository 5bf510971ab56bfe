/*
 * Static helpers that build an Amazon Cognito caching credentials provider, wrap it in an SQS
 * client set to a region, and post one string message to a queue URL. Callers build the provider
 * first, pass it to initializeSqs, then hand the resulting client to sendMessage.
 */
package jp.weldelor.Library;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.SendMessageRequest;

public class AwsUtil {

	public static CognitoCachingCredentialsProvider initializeCognito(Context context, String identityPoolId,
			Regions cognitoRegion) {
		return new CognitoCachingCredentialsProvider(context, identityPoolId, cognitoRegion);
	}

	public static AmazonSQSClient initializeSqs(CognitoCachingCredentialsProvider credentialsProvider,
			Regions sqsRegion) {
		/* Amazon SQS client の作成 */
		AmazonSQSClient sqsClient = new AmazonSQSClient(credentialsProvider);
		/* Amazon SQS client の region の設定 */
		sqsClient.setRegion(Region.getRegion(sqsRegion));
		return sqsClient;
	}

	public static boolean sendMessage(AmazonSQSClient sqsclient, String queueUrl, String message)
			throws AmazonServiceException {
		try {
			// The method returns true whenever this call completes. A service failure is rethrown
			// as a new AmazonServiceException carrying the original's toString text, so callers
			// never receive false.
			sqsclient.sendMessage(new SendMessageRequest(queueUrl, message));
			return true;
		} catch (AmazonServiceException e) {
			// Caught the Amazon SQS exception.
			throw new AmazonServiceException(e.toString());
		}
	}

}
