// Stand-in for the deep-link SDK's ShareData: what a marketing share would send.
package cn.veltelio.marketing.share.domain;

public class ShareData {
}
